// Stand-in for the virtual router: what every agent response carries.
package org.fenlario.network.service.virtualrouter;

public class VirtualRouterCommands {
    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
