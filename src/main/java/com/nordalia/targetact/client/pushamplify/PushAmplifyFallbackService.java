package com.nordalia.targetact.client.pushamplify;

import com.firebase.jobdispatcher.JobService;

/**
 * Fallback job service scheduled by PushAmplifyClient
 */
public class PushAmplifyFallbackService extends JobService {
}
