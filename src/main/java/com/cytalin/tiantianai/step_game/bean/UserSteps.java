package com.cytalin.tiantianai.step_game.bean;

/**
 * Data of UserStepsResponse. Nothing reads its fields.
 */
public class UserSteps {
}
