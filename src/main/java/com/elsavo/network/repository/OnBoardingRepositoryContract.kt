/*
 * Declares an interface with no members, usable only as a marker type.
 */
package com.elsavo.network.repository

interface OnBoardingRepositoryContract
