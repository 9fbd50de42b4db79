// Stand-in for the mobile_scanner plugin's camera-permission listener (Flutter plugins' Android code
// is not served by any registry): it takes the result of its own request code and tells whether the
// permission was granted.
package permission;

import android.content.pm.PackageManager;
import io.flutter.plugin.common.PluginRegistry;
import java.util.function.Consumer;

public class PermissionResultListener implements PluginRegistry.RequestPermissionsResultListener {
    private final int requestCode;
    private final Consumer<Boolean> onResult;

    public PermissionResultListener(int requestCode, Consumer<Boolean> onResult) {
        this.requestCode = requestCode;
        this.onResult = onResult;
    }

    @Override
    public boolean onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) return false;
        onResult.accept(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        return true;
    }
}
