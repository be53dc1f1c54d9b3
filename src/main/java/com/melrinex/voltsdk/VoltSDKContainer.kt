package com.melrinex.voltsdk

//declaration of environment variable

var STAGING = "staging"
