package com.dalveno.generic.response;

import java.io.Serializable;

public class BaseListResponseData implements Serializable {
}
