package app.androidlink.access.ui

import access.message.Feature
import access.message.Permission

/** セットアップ UI のイベント。 */
sealed interface FeatureSetupEvent {
    /** 権限を許可する。 */
    data class Allow(val permission: Permission) : FeatureSetupEvent

    /** 次へ進む。 */
    data object Continue : FeatureSetupEvent

    /** 権限をスキップする。 */
    data class Skip(val permission: Permission) : FeatureSetupEvent

    /** 機能のオン/オフ切り替え。 */
    data class Toggle(val feature: Feature, val enabled: Boolean) : FeatureSetupEvent

    /** セットアップ完了。 */
    data object Done : FeatureSetupEvent

    /** ログイン時に開く設定の変更。 */
    data class OpenAtLoginChanged(val enabled: Boolean) : FeatureSetupEvent

    /** リレー使用設定の変更。 */
    data class UseRelayChanged(val enabled: Boolean) : FeatureSetupEvent
}
