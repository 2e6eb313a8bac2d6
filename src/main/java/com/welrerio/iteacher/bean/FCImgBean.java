/*
 * Holds a set of media links: a video and its cover image, a user cover image, and a list of
 * pictures. All fields are read-only, and the outer class only wraps the nested DataBean.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class FCImgBean {

    public static class DataBean {

        private String video;
        private String videoCoverImgUrl;
        private List<PicturesBean> pictures;
        private String userCoverImgUrl;

        public String getVideo() {
            return video;
        }

        public String getVideoCoverImgUrl() {
            return videoCoverImgUrl;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getUserCoverImgUrl() {
            return userCoverImgUrl;
        }

        /**
         * Each picture gives only a thumbnail URL and an id; no full-size URL is carried here.
         */
        public static class PicturesBean {

            private String thumbImgUrl;
            private String id;

            public String getThumbImgUrl() {
                return thumbImgUrl;
            }

            public String getId() {
                return id;
            }
        }
    }
}
