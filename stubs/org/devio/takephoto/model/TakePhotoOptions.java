// Stand-in for TakePhoto (not served): picking options. The stand-in always uses the system gallery
// and leaves images unrotated, so the builder takes the settings and ignores them.
package org.devio.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
