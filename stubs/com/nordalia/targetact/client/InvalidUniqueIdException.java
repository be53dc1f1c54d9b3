// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: thrown by TargetActClient.identify for an unusable unique id.
package com.nordalia.targetact.client;

public class InvalidUniqueIdException extends Exception {
    public InvalidUniqueIdException() {
        super("invalid unique id");
    }
}
