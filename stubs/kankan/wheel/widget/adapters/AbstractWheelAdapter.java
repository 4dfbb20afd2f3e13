// Stands in for the android-wheel widget (kankan.wheel), which the registry does not serve.
package kankan.wheel.widget.adapters;

/** Base of the adapters that build each row view themselves. */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
