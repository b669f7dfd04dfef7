package com.live.poundituser.tracker.model;

/**
 * Body type of ApiInterface.getTrackerQuestionRespponse; no caller builds one.
 */
public class TrackerQuestionRequest {
}
