package com.sytadex.utils.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each published list to every listener added, once each, until it is removed.
 */
public class DataPublisher {

	private final List<DataListener> listeners = new ArrayList<DataListener>();

	public void addListener(DataListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DataListener listener) {
		listeners.remove(listener);
	}

	public void publish(List list) {
		for (DataListener listener : new ArrayList<DataListener>(listeners)) {
			listener.onDataChanged(list);
		}
	}
}
