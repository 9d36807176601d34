package com.college.icp_routine;

/**
 * Model of one suggestion. SuggestionActivity declares a field of it but sends a plain map.
 */
public class Suggestion {
}
