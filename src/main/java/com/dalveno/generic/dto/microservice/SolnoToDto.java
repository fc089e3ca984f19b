/*
 * Holds an id, a name and an integer levelRank for one entry, each mapped by Gson to a same-named
 * JSON key. The class is Serializable, and all three fields are boxed, so each stays null until
 * set.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SolnoToDto implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("levelRank")
    private Integer levelRank;
    @SerializedName("name")
    private String name;

    public Long getId() {
        return id;
    }

    public Integer getLevelRank() {
        return levelRank;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevelRank(Integer levelRank) {
        this.levelRank = levelRank;
    }

    public void setName(String name) {
        this.name = name;
    }
}
