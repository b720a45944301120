/*
 * Backs an animatable value with a list of keyframes, which is either given directly or made from
 * one fixed value by the single-value constructor.
 */
package lottie.value;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O>
{
	public final List<Keyframe<V>> keyframes;

	public BaseAnimatableValue(V value)
	{
		// Wraps the fixed value as the only keyframe.
		this(Collections.singletonList(new Keyframe<>(value)));
	}

	public BaseAnimatableValue(List<Keyframe<V>> keyframes) {this.keyframes = keyframes;}

	@Override public List<Keyframe<V>> getKeyframes() { return keyframes; }

	@Override public boolean isStatic()
	{
		// Two or more keyframes always count as non-static, even when they hold identical values.
		return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// An empty keyframe list prints as an empty string.
		if (!keyframes.isEmpty())
		{
			sb.append("values=").append(Arrays.toString(keyframes.toArray()));
		}
		return sb.toString();
	}
}
