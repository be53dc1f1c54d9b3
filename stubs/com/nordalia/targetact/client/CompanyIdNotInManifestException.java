// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: thrown by TargetActClient when the manifest has no NORDALIA_COMPANY_ID.
package com.nordalia.targetact.client;

public class CompanyIdNotInManifestException extends Exception {
    public CompanyIdNotInManifestException() {
        super("NORDALIA_COMPANY_ID is not set in the manifest's meta-data");
    }
}
