/*
 * Public marker interface with no members, so implementers need supply nothing.
 */
package com.zoho.livechat.android.modules.jwt.ui.models

interface AuthTokenListener
