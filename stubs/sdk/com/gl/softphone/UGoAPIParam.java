// Stand-in for the UGo call engine's parameter holders (com.gl.softphone.UGoAPIParam): plain
// structures with the fields the call SDK sets and reads.
package com.gl.softphone;

public class UGoAPIParam {

    public static class TcpConfig {
        public boolean tcp_enabled;
    }

    public static class UGoConfig {
        public boolean rc4_enabled, video_enabled, pb_enabled;
        public int platform;
        public String brand, phone, uid;
    }

    public static class MediaConfig {
        public int ucFecEnable;
    }

    public static class RtppSrvConfig {
        public String rtppcfg;
        public int rtp_list_length;
    }

    public static class IceConfig {
        public boolean ice_enabled;
        public String stun_server;
    }

    public static class LogTracePara {
        public int level;
        public String path;
    }

    public static class CallDialPara {
        public int mode, video_enable, ucalltype;
        public String phone, uid, biz;
    }

    public static class MediaFilePlayPara {
        public byte[] audioData;
        public int iLoop, iFileFormat, iDirect, mode, data_size;
    }

    /** Call quality values; the stand-in engine measures nothing, so every part stays null. */
    public static class EmodelValue {
        public CallReport call_report;
        public CandRtppInfo cand_rtpp_info;
        public EvtStatsInfo evt_stats_info;
        public IceInfo ice_info;
        public Range emodel_mos, emodel_ppl, stats_jitter, stats_delay, real_ppl, codec_rate_bps;
        public QosDeltaInfo qos_delta_info;
        public StatsInfo stats_info;
        public QosSinglepassInfo qos_singlepass_info;
        public ErrSeats err_seats;

        public static class CallReport {
            public int cmode, role, sp_verify, pt, sflag, err_sig_report, uc_errseat;
            public String netstate, mgw;
        }

        public static class CandRtppInfo {
            public int num;
            public String rtppinfo;
        }

        public static class EvtStatsInfo {
            public int pcp_mcost, pcp_record, tcp_mcost, tcp_record, meg_mcost, meg_record,
                    log_mcost, log_record, tmt_mcost, tmt_record;
        }

        public static class IceInfo {
            public String stun_server, ice_socket_err;
            public int lo_nat, lo_type, ice_errcode, icestate, re_nat, re_type, nego_t, costms,
                    rely_pin, rely_pin_rtt, upnp_state, upnp_errcode, ice_dura, switch_cnt,
                    p2p_pin, p2p_pin_rtt, multi_send, unilateral_rtpp_pin,
                    unilateral_rtpp_pin_pre_aws;
        }

        public static class Range {
            public double min, max, average;
        }

        public static class QosDeltaInfo {
            public int ppl_delta, jitter_delta, delay_delta;
        }

        public static class StatsInfo {
            public int net_good_report_cnt, net_poor_report_cnt, net_bad_report_cnt, packets_send,
                    packets_receive, stats_rtcp_snd, stats_rtcp_rcv, packets_neteq_lost,
                    packets_neteq_expected, packets_neteq_cng, packets_neteq_ext,
                    packets_enc_active, packets_enc_ofec, packets_enc_total,
                    uplink_net_singlepass_report_cnt, dnlink_net_singlepass_report_cnt;
            public double rtcp_rcv_interval_min, rtcp_rcv_interval_max, rtcp_rcv_interval_avg,
                    jitter_neteq_min, jitter_neteq_max, jitter_neteq_ave, rtp_snd_bps_min,
                    rtp_snd_bps_max, rtp_snd_bps_avg, rtp_rcv_bps_min, rtp_rcv_bps_max,
                    rtp_rcv_bps_avg, targer_rate_bps_min, targer_rate_bps_max, targer_rate_bps_avg;
            public String replace_sockets, invalid_pt, changed_ssrc;
        }

        public static class QosSinglepassInfo {
            public int qos_avg;
        }

        public static class ErrSeats {
            public int audio_device, audio_process, network;
        }
    }
}
