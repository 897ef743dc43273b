package com.sytadex.utils.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each published list to every listener added.
 */
public class DataPublisher {

	private final List<DataListener> listeners = new ArrayList<DataListener>();

	public void addListener(DataListener listener) {
		listeners.add(listener);
	}

	public void publish(List list) {
		for (DataListener listener : new ArrayList<DataListener>(listeners)) {
			listener.onDataChanged(list);
		}
	}
}
