package com.ixlevan.utils.library.bean;

/**
 * Reply of version/update. Nothing reads more than the envelope.
 */
public class Version extends BaseBean {
}
