/* Stand-in for the billing SDK's native library megjb: empty, built by gcc so that
 * App.onCreate's System.loadLibrary finds a real library. */
