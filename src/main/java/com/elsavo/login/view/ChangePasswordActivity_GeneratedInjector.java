/*
 * Hilt component contract that injects dependencies into a ChangePasswordActivity instance.
 */
package com.elsavo.login.view;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
