/*
 * Empty dependency-injection module listed among the component's modules; it adds no bindings.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.dagger.Module;

@Module
public abstract class RuntimeModule {
}
