package config.network

/**
 * 网络配置持有者
 *
 * 持有 [NetworkConfig] 实例。
 *
 * 注意：
 * - 在读取 [networkConfig] 之前，必须先调用 [init]，否则访问时会抛出 UninitializedPropertyAccessException
 */
class NetworkConfigHolder {
    companion object {
        /**
         * 网络配置实例
         */
        lateinit var networkConfig: NetworkConfig

        /**
         * Must run before any read of networkConfig. A second call replaces the instance for all
         * later reads.
         */
        fun init(configImpl: NetworkConfig) {
            networkConfig = configImpl
        }
    }
}
