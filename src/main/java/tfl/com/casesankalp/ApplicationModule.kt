package tfl.com.casesankalp

import dagger.Module

/**
 * The component's only module. Every presenter has an @Inject constructor, so it provides nothing.
 */
@Module
class ApplicationModule
