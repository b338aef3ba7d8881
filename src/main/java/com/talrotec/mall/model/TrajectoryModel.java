package com.talrotec.mall.model;

/**
 * One bonus change in the bonus lists: the same record as InviteRecordModel.
 */
public class TrajectoryModel extends InviteRecordModel {
}
