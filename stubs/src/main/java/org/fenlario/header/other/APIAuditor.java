// Stand-in for the host server: an API message that names the resource its call touched, for the audit log.
package org.fenlario.header.other;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;

public interface APIAuditor {
    Result audit(APIMessage msg, APIEvent rsp);

    class Result {
        private final String resourceUuid;
        private final Class<?> resourceType;

        public Result(String resourceUuid, Class<?> resourceType) {
            this.resourceUuid = resourceUuid;
            this.resourceType = resourceType;
        }

        public String getResourceUuid() {
            return resourceUuid;
        }

        public Class<?> getResourceType() {
            return resourceType;
        }
    }
}
