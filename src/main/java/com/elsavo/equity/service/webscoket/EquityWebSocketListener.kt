/*
 * Forwards each OkHttp WebSocket callback (open, text message, failure, closed) unchanged to the
 * SocketListener passed in, so the receiver never has to subclass WebSocketListener. Several
 * parameters in SocketListener are nullable where OkHttp's are not.
 */
package com.elsavo.equity.service.webscoket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Hands the OkHttp socket events on to the equity repository.
 */
class EquityWebSocketListener(private val socketListener: SocketListener) : WebSocketListener() {

    interface SocketListener {
        fun onOpen(webSocket: WebSocket, response: Response?)
        fun onMessage(webSocket: WebSocket?, text: String?)
        fun onFailure(webSocket: WebSocket?, t: Throwable, response: Response?)
        fun onClose(webSocket: WebSocket, code: Int, reason: String?)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socketListener.onOpen(webSocket, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        socketListener.onMessage(webSocket, text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        socketListener.onFailure(webSocket, t, response)
    }

    /**
     * OkHttp's onClosed arrives as onClose. onClosing and the binary onMessage are not overridden,
     * so they keep WebSocketListener's empty defaults and never reach the receiver.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        socketListener.onClose(webSocket, code, reason)
    }
}
