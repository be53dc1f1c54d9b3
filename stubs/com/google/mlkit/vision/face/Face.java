// Stand-in for ML Kit's detected Face (com.google.mlkit:face-detection not served): where the face
// is in the image, and the values the stand-in detector cannot measure (angles 0, probabilities
// unknown).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;

    public Face(Rect boundingBox, Integer trackingId) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
    }

    public Rect getBoundingBox() { return boundingBox; }
    public Integer getTrackingId() { return trackingId; }
    public float getHeadEulerAngleX() { return 0f; }
    public float getHeadEulerAngleY() { return 0f; }
    public float getHeadEulerAngleZ() { return 0f; }
    public Float getSmilingProbability() { return null; }
    public Float getLeftEyeOpenProbability() { return null; }
    public Float getRightEyeOpenProbability() { return null; }
}
