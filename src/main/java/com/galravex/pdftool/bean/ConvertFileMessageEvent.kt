package com.galravex.pdftool.bean

/**
 * Posted on EventBus when a conversion ends; isSuccess true sends MainActivity to the list tab.
 */
class ConvertFileMessageEvent(val isSuccess: Boolean)
