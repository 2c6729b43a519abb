package app.androidlink.link

/** Where a link's handshake stands: hello exchange, Noise authentication, open for traffic, closed. */
enum class HandshakeStage { Hello, Auth, Open, Closed }
