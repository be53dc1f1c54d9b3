/*
 * Defines IsEmailExistDone as a lambda that takes nothing and does nothing.
 */
package com.elsavo.onboarding.signin

val IsEmailExistDone = { }
