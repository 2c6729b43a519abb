/*
 * Runtime exception that carries the ChatSession it was raised for.
 */
package app.androidlink.fragment

import app.androidlink.matching.ChatSession

class FragmentException(val fragment: ChatSession, message: String?) : RuntimeException(message)
