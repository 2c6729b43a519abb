package app.db

/** The USB hello under the name the stream link and its serializer use. */
typealias HiMessage = Hi
