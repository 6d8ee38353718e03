package model

/** The text of a local notification, and the message id its tracking carries. */
class NotifyMessage(val title: String?, val content: String?, val ntfMessage: String)
