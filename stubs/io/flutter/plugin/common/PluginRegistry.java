// Stand-in for Flutter's PluginRegistry listener types (the Flutter embedding is not served by any
// registry).
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
