package net.talritor.bluetti_cn.ui.footprint.bean

//排行榜
class   RankBean : ArrayList<RankBeanItem>()
