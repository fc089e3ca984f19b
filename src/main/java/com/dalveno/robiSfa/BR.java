package com.dalveno.robiSfa;

public class BR {
  public static final int _all = 0;
}
