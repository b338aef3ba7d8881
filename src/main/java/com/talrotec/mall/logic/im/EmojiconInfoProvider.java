/*
 * Supplies emoji lookups to EaseNotifier; both methods return null for every input, so no emoji
 * details or text-to-emoji mapping are provided.
 */
package com.talrotec.mall.logic.im;

import java.util.Map;

/**
 * Description 表情信息
 */
class EmojiconInfoProvider implements EaseNotifier.EaseEmojiconInfoProvider {

	final EMManager manager;

	EmojiconInfoProvider(EMManager manager) {
		this.manager = manager;
	}


	@Override
	public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
		return null;
	}

	@Override
	public Map<String, Object> getTextEmojiconMapping() {
		return null;
	}
}
