package com.sytadex.utils.components;

import java.util.List;

/**
 * Told of each list a DataPublisher publishes.
 */
public interface DataListener {

	void onDataChanged(List list);
}
