/* Stand-in for the billing SDK's native library libmegjb.so, which CmgameApplication loads at start-up.
 * The real one ships inside the payment SDK; this one only has to load. */
