// Stand-in for the mobile_scanner plugin's start errors (Flutter plugins' Android code is not served
// by any registry).
package scanner

class AlreadyStarted : Exception()

class CameraError : Exception()

class NoCamera : Exception()
