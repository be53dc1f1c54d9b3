/*
 * Declares the method through which Hilt injects dependencies into MyApplication.
 */
package com.elsavo;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
