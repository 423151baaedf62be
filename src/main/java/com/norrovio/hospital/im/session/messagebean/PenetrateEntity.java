/*
 * Pairs an action type string with a nested ActionDictBean that holds case id, resource id,
 * resource type and update type. The outer object keeps only a reference to that bean, so reading
 * the details takes two steps: getActionDict, then the bean's getters.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class PenetrateEntity implements Serializable {
    /**
     * Null until setActionDict runs, so readers must check it before calling its getters.
     */
    private ActionDictBean actionDict;
    private String actionType;

    /**
     * Static nested class marked Serializable on its own. That marker is required for the outer
     * object to serialize while actionDict is non-null.
     */
    public static class ActionDictBean implements Serializable {
        private String caseId;
        /**
         * Spelled with a capital ID, so its accessors are getResourceID and setResourceID.
         */
        private String resourceID;
        private String resourceType;
        private String updateType;

        public String getCaseId() {
            return caseId;
        }

        public String getResourceID() {
            return resourceID;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public void setResourceID(String resourceID) {
            this.resourceID = resourceID;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }
    }

    public ActionDictBean getActionDict() {
        return actionDict;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Stores the given bean reference, so later changes to that bean show through getActionDict.
     */
    public void setActionDict(ActionDictBean actionDictBean) {
        this.actionDict = actionDictBean;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
