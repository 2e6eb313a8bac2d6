/*
 * Lists the loading, empty, no-network and error states a loading view can show.
 */
package com.welrerio.iteacher.view.loading;

public enum  LoadingState {

    STATE_LOADING,
    STATE_EMPTY,
    STATE_NO_NET,
    STATE_ERROR

}
