/*
 * Holds an id, level rank and name as primitives and a String. An absent id or levelRank reads as
 * 0, so a missing value cannot be told apart from zero.
 */
package com.dalveno.generic.dto.microservice;

public class SolnoToModelDto {
  private long id;
  private int levelRank;
  private String name;

  public long getId() {
    return id;
  }

  public int getLevelRank() {
    return levelRank;
  }

  public String getName() {
    return name;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLevelRank(int levelRank) {
    this.levelRank = levelRank;
  }

  public void setName(String name) {
    this.name = name;
  }

}
