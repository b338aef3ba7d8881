/*
 * Builds the qosinfo section, the largest media-quality block, from the statistics object the
 * report holds in emodel_value. Each sub-structure is optional: a missing one drops only its own
 * keys, and a null emodel_value gives an empty object. Range statistics become min,max,average
 * strings, with jitter, delay and loss rounded half-up to one decimal and bit rates divided by
 * 1000 first to give kbps. No state is kept, so reset is empty and output depends only on what
 * setEmodelValue last stored.
 */
package com.yx.ugo;

import org.json.JSONObject;

public class USDKCallQoSReport$Qosinfo {
	final USDKCallQoSReport report;

	public USDKCallQoSReport$Qosinfo(USDKCallQoSReport report) {
		this.report = report;
	}
	
    public JSONObject getContent() {
	    JSONObject contentObj = new JSONObject();

	    try {
		        // A null here skips every key; any exception inside the block is printed and the
		        // partly filled object is returned.
		        if(report.emodel_value != null) {
                         if(report.emodel_value.stats_jitter != null) {
                           // Jitter is written as three comma-joined one-decimal numbers, e.g. min
                           // 1.0, max 12.25 and average 5.5 produce 1.0,12.3,5.5.
                           contentObj.put("jitter", 
	                                            new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_jitter.min)).append(",")
                                                                  .append(report.floatRound0P1(report.emodel_value.stats_jitter.max)).append(",")
                                                                  .append(report.floatRound0P1(report.emodel_value.stats_jitter.average))
                                                                  .toString());
                     }                                                                                         
	                 // Delay uses the same one-decimal min,max,average format as jitter.
	                 if(report.emodel_value.stats_delay != null) {
                        contentObj.put("delay", 
	                                            new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_delay.min)).append(",")
                                                                  .append(report.floatRound0P1(report.emodel_value.stats_delay.max)).append(",")
                                                                  .append(report.floatRound0P1(report.emodel_value.stats_delay.average))
                                                                  .toString());
	                 }
                     // Loss uses the same format under rtp_ppl, taken from a different summary
                     // than the receive_lost value in Packetlostinfo.
                     if(report.emodel_value.real_ppl != null) {
                        contentObj.put("rtp_ppl",
	                                             new StringBuffer().append(report.floatRound0P1(report.emodel_value.real_ppl.min)).append(",")
                                                                   .append(report.floatRound0P1(report.emodel_value.real_ppl.max)).append(",")
                                                                   .append(report.floatRound0P1(report.emodel_value.real_ppl.average))
                                                                   .toString());
	                  }	 
                      
	                  // The three delta values are copied as stored, without rounding.
	                  if(report.emodel_value.qos_delta_info != null) {
                         contentObj.put("rtp_ppl_dlt",  report.emodel_value.qos_delta_info.ppl_delta);
                         contentObj.put("jitter_dlt",   report.emodel_value.qos_delta_info.jitter_delta);  
                         contentObj.put("delay_dlt",    report.emodel_value.qos_delta_info.delay_delta);
	                  }

	                  // All stats_info keys depend on this one check, so a null stats_info also
	                  // omits the optional text fields below.
	                  if(report.emodel_value.stats_info != null) {
                         // Counts of good, poor and bad network reports join unrounded, e.g. 40, 3
                         // and 1 give 40,3,1.
                         contentObj.put("monitor_stat",   new StringBuffer().append(report.emodel_value.stats_info.net_good_report_cnt).append(",")
                                                                            .append(report.emodel_value.stats_info.net_poor_report_cnt).append(",")
                                                                            .append(report.emodel_value.stats_info.net_bad_report_cnt)
                                                                            .toString());
                         // RTP packet counts are written as raw numbers, and so are the RTCP
                         // counts that follow.
                         contentObj.put("rtp_send", 	         report.emodel_value.stats_info.packets_send);	    
                         contentObj.put("rtp_receive", 	      report.emodel_value.stats_info.packets_receive);

                         contentObj.put("rtcp_send", 	         report.emodel_value.stats_info.stats_rtcp_snd);	                                                                                                                                            
                         contentObj.put("rtcp_receive", 	      report.emodel_value.stats_info.stats_rtcp_rcv);

                         // The RTCP receive interval is given as min,max,average with one decimal.
                         contentObj.put("rtcp_perid",   new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_info.rtcp_rcv_interval_min)).append(",")
                                                                             .append(report.floatRound0P1(report.emodel_value.stats_info.rtcp_rcv_interval_max)).append(",")
                                                                             .append(report.floatRound0P1(report.emodel_value.stats_info.rtcp_rcv_interval_avg))
                                                                             .toString());
                            
                         // The four jitter-buffer packet counters are written raw.
                         contentObj.put("neteq_lost", 	         report.emodel_value.stats_info.packets_neteq_lost);	    
                         contentObj.put("neteq_exp", 	    report.emodel_value.stats_info.packets_neteq_expected);
                         contentObj.put("neteq_cng", 	    report.emodel_value.stats_info.packets_neteq_cng);	    
                         contentObj.put("neteq_extr", 	    report.emodel_value.stats_info.packets_neteq_ext);
                      
                         // Encoder packet counts join as active, ofec and total without rounding.
                         contentObj.put("enc_action",   new StringBuffer().append(report.emodel_value.stats_info.packets_enc_active).append(",")
                                                                             .append(report.emodel_value.stats_info.packets_enc_ofec).append(",")
                                                                             .append(report.emodel_value.stats_info.packets_enc_total)
                                                                             .toString());  
                                                                                         
	                     // Jitter buffer levels use one-decimal min,max,average.
	                     contentObj.put("neteq_jbl",    new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_info.jitter_neteq_min)).append(",")
	                                                                         .append(report.floatRound0P1(report.emodel_value.stats_info.jitter_neteq_max)).append(",")
	                                                                         .append(report.floatRound0P1(report.emodel_value.stats_info.jitter_neteq_ave))
	                                                                         .toString());  
	                     
	                     // Bit rates are divided by 1000.0 before rounding, so a minimum of 23960
	                     // bps becomes 24.0 kbps and 23940 becomes 23.9.
	                     contentObj.put("rtp_snd_kbps", new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_info.rtp_snd_bps_min/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.rtp_snd_bps_max/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.rtp_snd_bps_avg/1000.0))
                                                                           .toString());  
	                     // The received bit rate uses the same bps to kbps conversion.
	                     contentObj.put("rtp_rcv_kbps", new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_info.rtp_rcv_bps_min/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.rtp_rcv_bps_max/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.rtp_rcv_bps_avg/1000.0))
                                                                           .toString());  
	                     // The target rate is converted the same way from its bps fields.
	                     contentObj.put("target_kbps",  new StringBuffer().append(report.floatRound0P1(report.emodel_value.stats_info.targer_rate_bps_min/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.targer_rate_bps_max/1000.0)).append(",")
                                                                           .append(report.floatRound0P1(report.emodel_value.stats_info.targer_rate_bps_avg/1000.0))
                                                                           .toString()); 
	                     
	                     // The three text fields are skipped when null or the literal string NULL,
	                     // so only actual values reach the report.
	                     if(report.emodel_value.stats_info.replace_sockets != null && !report.emodel_value.stats_info.replace_sockets.equals("NULL"))
	                         contentObj.put("re_sockets", report.emodel_value.stats_info.replace_sockets); 

	                     if(report.emodel_value.stats_info.invalid_pt != null && !report.emodel_value.stats_info.invalid_pt.equals("NULL")) 
	                         contentObj.put("pt_err", report.emodel_value.stats_info.invalid_pt); 
	                     
	                     if(report.emodel_value.stats_info.changed_ssrc != null && !report.emodel_value.stats_info.changed_ssrc.equals("NULL"))
	                         contentObj.put("n_ssrc", report.emodel_value.stats_info.changed_ssrc); 
	                     
	                  }                                                                             
                      
	                   // Codec rate is also turned from bps into one-decimal kbps.
	                   if(report.emodel_value.codec_rate_bps != null) {
                          contentObj.put("codec_kbps",    new StringBuffer().append(report.floatRound0P1(report.emodel_value.codec_rate_bps.min/1000.0)).append(",")
                                                                            .append(report.floatRound0P1(report.emodel_value.codec_rate_bps.max/1000.0)).append(",")
                                                                            .append(report.floatRound0P1(report.emodel_value.codec_rate_bps.average/1000.0))
                                                                            .toString());  
	                   }
	                   
	                   // This pin value comes from the ICE data and is written even when
	                   // stats_info is missing, as long as ice_info exists.
	                   if(report.emodel_value.ice_info != null) {
                             contentObj.put("urtpp_pin",  report.emodel_value.ice_info.unilateral_rtpp_pin);
	                    }
	                   
		        }  // end if(emodel_value != null)		    	
	    } 
	     catch (Exception e) {e.printStackTrace(); }
	    // Returns whatever keys were added before any exception.
	    return contentObj;
   }
	
   public void  reset() {
   }
};//-- end Qosinfo
