package com.elsavo.mutualfund.scenes.rekyc.viewmodel;

/** A class to expose the name associated to the {@link MFReKycViewModel}. */
public final class MFReKycViewModel_HiltModules$KeyModule {
  /**
   * This literal does not follow a rename or move of MFReKycViewModel, so keep it equal to that
   * class's full name.
   */
  public static String provide() {
    return "com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel";
  }
}
