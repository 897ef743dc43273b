// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.net;

import com.go.weather.data.WeatherRequest;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface WeatherRequestListener {

	void onNetworkUnavailable(List newDataList);

	void onSuccess(WeatherRequest result, List newDataList);

	void onErrorGeneral(List newDataList);

	void onNoNewData(List newDataList);
}
