/*
 * Lets an activity expose its back presses as one-shot events that fragments can observe.
 */
package co.mirafen.morning.ui.util;

import kotlin.Unit;

/**
 * Implemented by activities that hand their back presses to fragments: while the event has an
 * active observer, a back press fires it instead of the default back action.
 */
public interface BackButtonObservable {
    SingleLiveEvent<Unit> getBackButtonLiveData();
}
