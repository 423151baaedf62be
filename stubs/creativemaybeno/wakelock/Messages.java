// Stand-in for the wakelock Flutter plugin (not served): the request and result that carry the
// keep-screen-on state.
package creativemaybeno.wakelock;

public class Messages {
    public static class WakeLockRequest {
        private Boolean enable;

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }

    public static class KeepScreenOnResult {
        private Boolean enabled;

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }
}
