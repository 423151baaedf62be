// Stand-in for TakePhoto (not served): crop settings. The stand-in does not crop, so the builder
// takes the settings and ignores them.
package org.devio.takephoto.model;

public class CropOptions {

    public static class Builder {
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
