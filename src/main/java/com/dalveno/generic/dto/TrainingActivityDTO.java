/*
 * Holds one activity inside a training: a comment, an image string, a boxed seen flag that can
 * stay null, and the training it belongs to, each under a capitalized Gson key.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class TrainingActivityDTO extends BaseEntityDTO{

	@SerializedName("Comment")
	private String comment;
	@SerializedName("Image")
	private String image;
	@SerializedName("Seen")
	private Boolean seen;
	/**
	 * TrainingDTO lists its activities, so setting both directions to each other makes a reference
	 * cycle.
	 */
	@SerializedName("Training")
	private TrainingDTO training;
	public String getComment() {
		return comment;
	}
	public String getImage() {
		return image;
	}
	public Boolean getSeen() {
		return seen;
	}
	public TrainingDTO getTraining() {
		return training;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setSeen(Boolean seen) {
		this.seen = seen;
	}
	public void setTraining(TrainingDTO training) {
		this.training = training;
	}

}
